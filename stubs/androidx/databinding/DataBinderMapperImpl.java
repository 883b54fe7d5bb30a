// Replacement for the app-level mapper that the data-binding build step generates (its processor is not run and
// databinding-runtime is not served). It merges the app's module mappers; each is looked up by name because a
// build may leave some parts out.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "com.pelnono.goudrive.DataBinderMapperImpl",
            "com.pelnono.user.DataBinderMapperImpl",
            "com.pelnono.media.DataBinderMapperImpl",
            "com.pelnono.base.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // that part is not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
