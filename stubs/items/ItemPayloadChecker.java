// Stand-in for an adapter item that compares its contents (DiffUtil areContentsTheSame role).
package items;

public interface ItemPayloadChecker { boolean contentsEqual(Object other); }
