// Stand-in for RxJava's Function / SqlBrite Logger under another name.
package app.data;

public interface Mapper extends functions.ValueMapper {
}
