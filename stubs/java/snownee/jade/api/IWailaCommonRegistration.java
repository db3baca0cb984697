// Stand-in for Jade's IWailaCommonRegistration: where server data providers would be registered (the mod registers none).
package snownee.jade.api;

public interface IWailaCommonRegistration {
}
