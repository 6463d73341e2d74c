// Stand-in for kotlin KClass.
package typeinfo;

public interface TypeReference {
}
