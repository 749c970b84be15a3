package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the search entity matcher names entity types and matches a bootstrap entity against the
 * typed query when its type's gates are on.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityTypeJobTest {

    private static final class Entity implements NamedEntity, SelectableItem {
        final String type;
        final String name;
        final String mode;
        final boolean enabled;

        Entity(String type, String name, String mode, boolean enabled) {
            this.type = type;
            this.name = name;
            this.mode = mode;
            this.enabled = enabled;
        }

        public String getDescription() {
            return type;
        }

        public String getId() {
            return name;
        }

        public String getName() {
            return name;
        }

        public String getDisplayText() {
            return mode;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Test
    public void userEntityMatchesTypedQuery() {
        EntityTypeHelper helper = (EntityTypeHelper) ServiceLocator.get(3, 41778, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        ViewerContext2 query = new ViewerContext2("jose", "session", null);
        assertEquals("ENTITY_USER", EntityTypeHelper.entityTypeToTag("User"));
        assertTrue(helper.isMatchingEntity(1, new Entity("User", "José Díaz", "prefix", true), query));
    }

    @Test
    public void gatesModesAndStatesRefuse() {
        EntityTypeHelper helper = (EntityTypeHelper) ServiceLocator.get(3, 41778, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        ViewerContext2 query = new ViewerContext2("jose", "session", null);
        // Group gates are off, a disabled item never matches, only mode 1 is handled.
        assertFalse(helper.isMatchingEntity(1, new Entity("Group", "José Díaz", "prefix", true), query));
        assertFalse(helper.isMatchingEntity(1, new Entity("User", "José Díaz", "prefix", false), query));
        assertFalse(helper.isMatchingEntity(2, new Entity("User", "José Díaz", "prefix", true), query));
        assertFalse(helper.isMatchingEntity(1, new Entity("User", "Díaz José", "prefix", true), query));
        assertTrue(helper.isMatchingEntity(1, new Entity("User", "Díaz José", "substring", true), query));
    }
}
