/*
 * Robolectric's getIdentifier is replaced so that names beginning with '@' still resolve. One
 * leading '@' is removed, so "@drawable/p_1" is looked up as "drawable/p_1". The rest goes to the
 * framework method through a direct reflector call, which skips this shadow and cannot recurse
 * into it.
 */
package alnenex.generalknowledgephobia;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

// Robolectric's port of getIdentifier misses a device's skip of a leading '@' ("@drawable/p_1").
@Implements(Resources.class)
public class ShadowResourceNames extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        return reflector(Names.class, resources).getIdentifier(name.replaceFirst("^@", ""), defType, defPackage);
    }

    @ForType(Resources.class)
    interface Names {

        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
