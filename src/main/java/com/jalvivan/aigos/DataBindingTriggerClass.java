/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.jalvivan.aigos;

public class DataBindingTriggerClass {}
