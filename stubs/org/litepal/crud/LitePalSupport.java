package org.litepal.crud;

/**
 * Stand-in for LitePal (not served by any registry): the base class of the models LitePal stores.
 * The app calls none of its members.
 */
public class LitePalSupport {
}
