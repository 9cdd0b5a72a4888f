/*
 * Declares an empty package-private class with no members.
 */
package com.galvafen.sdk.widget;

class EmptyHolder
{
}
