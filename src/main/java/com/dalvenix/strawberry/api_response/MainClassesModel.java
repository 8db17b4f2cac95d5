package com.dalvenix.strawberry.api_response;

import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;

/**
 * Reply of getClasses: the same class list reply as MyClassModel.
 */
public class MainClassesModel extends MyClassModel {
}
