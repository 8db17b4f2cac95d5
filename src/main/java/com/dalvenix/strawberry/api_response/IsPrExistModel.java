package com.dalvenix.strawberry.api_response;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;

/**
 * The plain reply {ErrorCode, Status, Message} of posts such as leave, device registration and
 * logout.
 */
public class IsPrExistModel extends EditRoot {
}
