/*
 * Declares an empty package-private class with no fields or methods.
 */
package solridex.childgrowth;

class UnusedPlaceholder {}
