package androidx.databinding;

/**
 * Stand-in for the interface that the Android Gradle Plugin generates in every app that uses data
 * binding (no registry serves it). The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
