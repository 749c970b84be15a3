/*
 * Base for discovered TV devices, holding an id and a display name. The manufacturer and model
 * getters cast to DeviceInfo, so they work only on DeviceInfo instances.
 */
package app.selfupdate;

import com.facebook.common.util.StringLocaleUtil;

public abstract class TvDevice {

    public final String id;
    public final String name;

    public TvDevice(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return StringLocaleUtil.A00(
                "VideoTVDevice[name=%s, id=%s, type=%s]",
                new Object[]{name, id, getClass()});
    }

    public Integer getType() {
        return AbrState.DEFAULT_TYPE;
    }

    public String getManufacturer() {
        return ((DeviceInfo) this).manufacturer;
    }

    public String getModelName() {
        return ((DeviceInfo) this).modelName;
    }

}
