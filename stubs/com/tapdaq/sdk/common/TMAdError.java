// Stand-in for the Tapdaq SDK's ad error, handed to the listeners' failure callbacks.
package com.tapdaq.sdk.common;

public class TMAdError {
}
