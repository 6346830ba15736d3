// Stand-in for the merged mapper that the app's build would generate into the data binding runtime
// (androidx.databinding), which no registry serves.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the app's own mapper, plus (through its collectDependencies)
 * the mappers of the libraries it uses.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.zalneren.filemanager.DataBinderMapperImpl());
    }
}
