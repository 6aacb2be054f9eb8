// Stand-in for a library's object factory interface (a minified internal): makes a new object.
package factory;

public interface ObjectFactory {
    Object create();
}
