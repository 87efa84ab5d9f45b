/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenveria.teehub;

public class DataBindingInfo {
}
