/*
 * Declares an empty public class that has no fields, methods or supertype beyond Object.
 */
package com.ao.etl;

public class AbstractFileRow {
	
}
