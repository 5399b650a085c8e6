/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.syrerel.teenager.bean;

import java.io.Serializable;

 public class SchoolDao implements Serializable{
}
