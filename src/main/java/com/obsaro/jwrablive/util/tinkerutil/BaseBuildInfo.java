package com.obsaro.jwrablive.util.tinkerutil;

/** What the base build (the one before any patch) says of itself. */
public class BaseBuildInfo {
    public static String MESSAGE = "I am the base apk";
}
