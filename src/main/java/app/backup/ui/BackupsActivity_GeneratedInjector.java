package app.backup.ui;

/** What injects the backup screen's members (it has none). */
public interface BackupsActivity_GeneratedInjector {
}
