package app.selfupdate;

public class UploadLogger {
}
