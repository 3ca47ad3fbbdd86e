/*
 * Replaces a matching entity during a list update. As a UnaryOperator, the form that
 * List.replaceAll takes, it maps each entity to the held one when their ids are equal and returns
 * every other entity unchanged.
 */
package app.memories.store;

import java.util.function.UnaryOperator;

import app.entities.VideoMemoryEntity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoMemoryPicker implements UnaryOperator<VideoMemoryEntity> {
   public final VideoMemoryEntity videoMemoryEntity;

   public VideoMemoryPicker(VideoMemoryEntity videoMemoryEntity) {
      this.videoMemoryEntity = videoMemoryEntity;
   }

   // Swaps in the held entity when the given one has the same id.
   @Override
   public final VideoMemoryEntity apply(VideoMemoryEntity item) {
      VideoMemoryEntity videoMemoryToReplace = item;
      VideoMemoryEntity entity = this.videoMemoryEntity;
      // A null held entity or a null argument throws a NullPointerException here, before any ids
      // are compared.
      Intrinsics.checkNotNullParameter(entity, "$videoMemoryEntity");
      Intrinsics.checkNotNullParameter(videoMemoryToReplace, "videoMemoryToReplace");
      // Intrinsics.areEqual is null-safe, so two null ids count as equal. For example, with a held
      // id of 7 and list ids 3, 7 and 9, only the second element is replaced.
      return Intrinsics.areEqual(videoMemoryToReplace.getId(), entity.getId()) ? entity : videoMemoryToReplace;
   }
}
