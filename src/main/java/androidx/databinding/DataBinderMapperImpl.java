/*
 * Registers the app's own binding mapper with the merged mapper, so layout lookups reach the app's
 * binding classes.
 */
package androidx.databinding;

/** The merged mapper that DataBindingUtil loads; normally generated into the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalvivan.aigos.DataBinderMapperImpl());
    }
}
