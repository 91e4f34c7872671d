// Stand-in for the MTA analytics SDK (not served): what a failed start throws.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
