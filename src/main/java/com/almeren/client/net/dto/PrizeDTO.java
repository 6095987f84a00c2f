/*
 * Turns a server prize record, an outer panel entry holding a nested SubprizeDTO, into a Prize
 * model. toPrize copies the plain values and maps the status text to a number. It then reads four
 * named traits from the nested prize: two carry JSON arrays of strings and two carry boolean text.
 * Traits with other names are ignored, and a malformed array aborts the whole conversion with an
 * Exception wrapping the JSONException.
 */
package com.almeren.client.net.dto;

import androidx.annotation.Keep;

import com.almeren.client.model.Attribute;
import com.almeren.client.model.Prize;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PrizeDTO
{
    private static final String TAG = "PrizeDTO";
    public int id;
    public int prizeId;
    public String panelId;
    public SubprizeDTO prize;
    private String status;
    private String permission;

    /**
     * The outer prizeId becomes the model id while the outer id becomes the panel prize id; the
     * remaining values come from the nested prize, so a null nested prize throws a
     * NullPointerException here.
     */
    public final Prize toPrize() throws Exception
    {
        Prize prize = new Prize()
                .setId(prizeId)
                .setPanelPrizeId(this.id)
                .setPanelId(panelId)
                .setName(this.prize.name)
                .setDescription(this.prize.description)
                .setCost(this.prize.pointCost)
                .setQuantity(this.prize.quantity)
                .setImageUri(this.prize.imageUri)
                .setRedeemed(this.prize.redeemed);
        // A null or empty status gives 0, and so does any text other than the three known words.
        if (this.status != null && !this.status.isEmpty())
        {
            // Upper-casing makes the match ignore letter case, so "paused" and "Paused" both give
            // 2.
            switch (this.status.toUpperCase())
            {
                case "ACTIVE":
                    prize.setStatus(1);
                    break;
                case "PAUSED":
                    prize.setStatus(2);
                    break;
                case "ARCHIVED":
                    prize.setStatus(3);
                    break;
                default:
                    prize.setStatus(0);
                    break;
            }
        }
        else
        {
            prize.setStatus(0);
        }
        // Both lists are set on the prize even when no trait fills them, so a prize without these
        // traits gets empty lists.
        List<String> fields = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // Parse out traits
        if (this.prize.traits != null && !this.prize.traits.isEmpty())
        {
            for (Attribute trait : this.prize.traits)
            {
                // A trait whose name is null throws here, since a switch on a String rejects null;
                // a repeated name appends its array again or overrides the earlier boolean.
                switch (trait.getName())
                {
                    case "requiredFields":
                        try
                        {
                            JSONArray array = new JSONArray(trait.getValue());
                            for (int i = 0; i < array.length(); i++)
                            {
                                fields.add(array.getString(i));
                            }
                        }
                        catch (JSONException e)
                        {
                            throw new Exception("Error parsing prize required fields.", e);
                        }
                        break;
                    case "featured":
                        // parseBoolean gives true only for "true" in any letter case, so any other
                        // value sets the flag to false.
                        prize.setFeatured(Boolean.parseBoolean(trait.getValue()));
                        break;
                    case "redemptionTypes":
                        try
                        {
                            JSONArray array = new JSONArray(trait.getValue());
                            for (int i = 0; i < array.length(); i++)
                            {
                                // Types are lower-cased, so a value of ["EMAIL","Post"] yields
                                // email and post.
                                types.add(array.getString(i).toLowerCase());
                            }
                        }
                        catch (JSONException e)
                        {
                            throw new Exception("Error parsing prize redemption types.", e);
                        }
                        break;
                    case "singleRedemptionOnly":
                        prize.setSingleRedemptionOnly(Boolean.parseBoolean(trait.getValue()));
                        break;
                }
            }
        }
        prize.setRequiredFields(fields);
        prize.setRedemptionTypes(types);
        return prize;
    }

    @Keep
    public static class SubprizeDTO
    {
        private int id;
        private int identifier;
        private int quantity;
        public String name;
        private String description;
        private String emailCopy;
        public String imageUri;
        public int pointCost;
        public List<Attribute> traits;
        private String status;
        private boolean editable;
        private int redeemed;
        private int prizePoolId;
    }
}
