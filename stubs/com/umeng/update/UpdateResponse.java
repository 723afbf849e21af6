package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK, which no registry serves: the answer of an update check.
 */
public class UpdateResponse {
}
