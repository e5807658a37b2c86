package plan;

/**
 * Size constraint the encoder context carries into SymbolInfo.lookup (as its encodingPlan and
 * fallbackPlan). It has no members yet, so the lookup accepts it but chooses by size and shape only.
 */
public class EncodingPlan {
}
