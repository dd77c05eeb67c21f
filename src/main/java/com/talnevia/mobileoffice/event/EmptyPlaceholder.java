/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.talnevia.mobileoffice.event;

public class EmptyPlaceholder {
}
