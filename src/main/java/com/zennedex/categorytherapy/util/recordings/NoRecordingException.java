/*
 * Checked exception that carries no message.
 */
package com.zennedex.categorytherapy.util.recordings;

public class NoRecordingException extends Exception {

    public NoRecordingException() {}

}
