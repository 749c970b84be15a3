package com.facebook.libyuv;

/** Stand-in for the native libyuv color converter: ServiceProvider only builds it. */
public class YUVColorConverter {
    private final app.selfupdate.Injector injector;

    public YUVColorConverter(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    public static YUVColorConverter $ul_$xXXcom_facebook_libyuv_YUVColorConverter$xXXFACTORY_METHOD(app.selfupdate.Injector injector) {
        return new YUVColorConverter(injector);
    }
}
