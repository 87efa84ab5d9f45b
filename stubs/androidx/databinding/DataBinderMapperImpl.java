package androidx.databinding;

/**
 * Stand-in for the class that the Android Gradle Plugin generates for DataBindingUtil: it hands
 * every lookup on to the app's own com.zenveria.teehub.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenveria.teehub.DataBinderMapperImpl());
    }
}
