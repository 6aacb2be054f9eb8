package app.recorder.config;

/** The mode a Config is built with (FileActionListener mode 7). */
public enum ConfigMode {
    DEFAULT
}
