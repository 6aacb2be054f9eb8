// Stand-in for the arguments of an AndroidX core accessibility view command, as the original build renamed them.
// Called members only: none.
package accessibility;

public class CommandArguments {
}
