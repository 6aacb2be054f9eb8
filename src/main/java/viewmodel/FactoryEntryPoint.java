package viewmodel;

/** The entry point a component offers for building view-model factories. */
public interface FactoryEntryPoint {
}
