package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: a platform on the share board.
 */
public class SnsPlatform {
}
