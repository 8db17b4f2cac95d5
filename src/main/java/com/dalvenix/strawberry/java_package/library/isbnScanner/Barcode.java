package com.dalvenix.strawberry.java_package.library.isbnScanner;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;

/**
 * Reply of the scanned-code check: the plain {ErrorCode, Status, Message}.
 */
public class Barcode extends EditRoot {
}
