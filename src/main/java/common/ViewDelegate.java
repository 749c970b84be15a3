package common;

import app.selfupdate.PropertyDelegate;

/** The prop setter of the bottom sheet's views. */
public interface ViewDelegate extends PropertyDelegate {
}
