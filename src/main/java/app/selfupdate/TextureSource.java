/*
 * Registry that maps each TextureInfo to a WeakReference to its GlTexture, plus a list of owner GL
 * contexts' hash codes. Removing the last owner clears the texture map.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TextureSource {
  public Map textures;
  public List ownerIds;

  public final synchronized List getTextureKeys() {
    ArrayList<TextureInfo> arrayList;
    arrayList = new ArrayList<>();
    // Returns a copy, so callers can iterate over it while the registry changes.
    arrayList.addAll(textures.keySet());
    return arrayList;
  }

  public final void removeOwner(GlContext glContext) {
    // Owners are matched by hashCode, and remove(Object) drops only one matching entry.
    ownerIds.remove(Integer.valueOf(glContext.hashCode()));
    if (ownerIds.isEmpty()) {
      textures.clear();
    }
    ownerIds.isEmpty();
  }

  public final synchronized void addTexture(GlTexture glTexture) {
    // The weak reference lets a texture be garbage-collected without release; its entry then holds
    // a cleared reference.
    WeakReference<GlTexture> reference = new WeakReference<>(glTexture);
    synchronized (this) {
      textures.put(glTexture.info, reference);
    }
  }

  public TextureSource(GlContext glContext) {
    textures = new HashMap();
    ownerIds = new ArrayList();
    // The default registry is built with null, so it starts with no owners.
    if (glContext != null) {
      ownerIds.add(Integer.valueOf(glContext.hashCode()));
    }
  }
}
