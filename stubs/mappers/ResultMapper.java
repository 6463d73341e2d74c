// Stand-in for a stream Function under another name.
package mappers;

public interface ResultMapper extends functions.ValueMapper {
}
