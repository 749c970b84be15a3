package app.selfupdate;

/**
 * The image pipeline's controller for one image view: which image it loads and where from.
 */
public class ImageController {
}
