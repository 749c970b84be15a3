// Stands in for ARCore's exception (com.google.ar.core.exceptions.CameraNotAvailableException):
// the camera was taken by another app or closed while the session ran.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
    public CameraNotAvailableException() {
        super();
    }
}
