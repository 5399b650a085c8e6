/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.syrerel.teenager.activity;

public class WebViewActivity {}
