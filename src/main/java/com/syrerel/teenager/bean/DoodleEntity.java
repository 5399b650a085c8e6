/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.syrerel.teenager.bean;

public class DoodleEntity {
}
