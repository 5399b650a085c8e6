/*
 * Declares an empty class with no fields or methods beyond those of Object.
 */
package com.syrerel.teenager.bean;

public class CourseInfoEntity {
}
