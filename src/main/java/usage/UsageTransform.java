package usage;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

import ug.UsageDto;

/**
 * Hands the usage list that the backend returns on as its single entries, so each can be mapped
 * to a points transaction.
 */
public final class UsageTransform implements Function<List<UsageDto>, Iterable<UsageDto>> {
    public static final UsageTransform INSTANCE = new UsageTransform();

    @Override
    public Iterable<UsageDto> apply(List<UsageDto> usage) {
        return usage;
    }
}
