/*
 * Builds an OpenHelper from the settings a ConfigBuilder holds.
 */
package db.sqlite;

public interface OpenHelperFactory {
    OpenHelper create(ConfigBuilder configuration);
}
