package com.zenveria.teehub;

/**
 * Class which triggers the Data Binding annotation processor to generate the base classes for the
 * data binding modules in this library.
 */
@SuppressWarnings("ALL")
public class DataBindingTriggerClass {
}
