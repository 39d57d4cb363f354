package com.belvolia.androidreference;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
