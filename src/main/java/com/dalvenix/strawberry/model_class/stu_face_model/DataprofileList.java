package com.dalvenix.strawberry.model_class.stu_face_model;

/**
 * One matched profile of the face-match reply ("dataprofile_list"); no field of it is read.
 */
public class DataprofileList {
}
