package app.measurement;

import com.ixtaren.api.types.Category;

/**
 * Builds the SDK's venue categories.
 */
public final class CategoryFactory {
    private CategoryFactory() {
    }

    public static Category create(String id, String name, String pluralName, String shortName, String icon) {
        return new Category(id, name, pluralName, shortName, icon);
    }
}
