/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package syrenia.messaging.ynet.internal;

public class Cleanup {
}
