/*
 * Renders one comment as a row with the author's avatar, then a column holding the name, the
 * creation time, the body and a reply label. Taps on the row and on the body go to onClickReply
 * and a long press goes to onClick. Taps on the avatar or name pass the result of c_2.u to
 * onClickProfile. The elapsed time is measured against the instant held by a DayCounter from Koin,
 * and the same DayCounter decides whether the time is labelled as yesterday.
 */
package app.comment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import avatar.AvatarInfo
import app.image.ImageLoaders
import app.fof.dates.DayCounter
import com.evraro.ft.R
import app.time.toInstant
import app.reactions.comments.CommentItem as CommentModel
import java.time.format.DateTimeFormatter
import app.entities.BasicUser
import kotlin.time.DurationUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing as spacing
import org.koin.androidx.compose.get
import app.ui.model.BasicUserUi
import androidx.navigation.fragment.c_2

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderCommentCell(
    modifier: Modifier = Modifier,
    comment: CommentModel,
    onClickReply: () -> Unit,
    onClick: (() -> Unit)?,
    onClickUserMentioned: (String) -> Unit,
    onClickProfile: (BasicUserUi) -> Unit,
    enabled: Boolean = true,
    imageLoaders: ImageLoaders,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                enabled = enabled,
                onLongClick = onClick,
                onClick = remember(onClickReply) { { onClickReply() } }
            )
            .padding(spacing.medium)
    ) {
        val avatarInfo = comment.user.run {
            AvatarInfo(
                userName = userName,
                photoUrl = avatar?.uri
            )
        }
        val imageLoader = imageLoaders.avatarImageLoader
        AvatarImage(
            modifier = Modifier
                .combinedClickable(enabled = enabled) {
                    // The BasicUser carries only id and userName, with null as its third argument;
                    // the name text below makes the same call, so both open the same profile.
                    onClickProfile(c_2.u(BasicUser(comment.user.id, comment.user.userName, null)))
                }
                .padding(bottom = spacing.large),
            avatarInfo = avatarInfo,
            imageLoader = imageLoader,
            size = AvatarSize.SMALL
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacing.medium)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = comment.user.userName,
                    modifier = Modifier
                        .combinedClickable(enabled = enabled) {
                            onClickProfile(c_2.u(BasicUser(comment.user.id, comment.user.userName, null)))
                        },
                    style = InterFontDefaults.typography.footnote.semiBold
                )

                val context = LocalContext.current
                val dayCounter = get<DayCounter>()
                // A creation date later than the counter's instant gives a negative duration,
                // which lands in the first branch below.
                val duration = dayCounter.dateHolder.toInstant() - comment.creationDate
                // Branches are tried in order: under 10 seconds shows just now, under a minute
                // shows whole seconds (45 s gives 45), under an hour shows whole minutes (125 s
                // gives 2), and anything older shows the creation time.
                val elapsedTimeText = when {
                    duration.inWholeSeconds < 10L -> context.getString(R.string.time_justNow)
                    duration.toLong(DurationUnit.MINUTES) < 1L ->
                        context.getString(R.string.time_s_ago, duration.inWholeSeconds)
                    duration.toLong(DurationUnit.HOURS) < 1L ->
                        context.getString(R.string.time_m_ago, duration.toLong(DurationUnit.MINUTES))
                    else -> {
                        // The time is taken in the device's current time zone, e.g. 9:05:30; when
                        // dayCounter says the creation date is not today, it is put into the
                        // yesterday-at string.
                        val formatter = DateTimeFormatter.ofPattern("H:mm:ss")
                        val time = formatter.format(
                            comment.creationDate.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                        )
                        if (!dayCounter.isToday(comment.creationDate)) {
                            context.getString(R.string.timelineCell_yesterday_at, time)
                        } else {
                            time
                        }
                    }
                }

                Text(
                    text = elapsedTimeText,
                    modifier = Modifier.padding(start = spacing.medium),
                    color = EvraRoColorsHolder.current.secondaryText,
                    style = InterFontDefaults.typography.footnote.regular
                )
            }
            // Passing onClickReply keeps a tap on plain body text acting like a tap on the row.
            CommentText(
                comment = comment,
                onClickUserMentioned = onClickUserMentioned,
                onClick = onClickReply
            )
            // The label has no handler of its own, so a tap on it reaches the row's tap handler.
            Text(
                text = stringResource(
                    id = R.string.legacy_reply
                ),
                modifier = Modifier.padding(top = spacing.small),
                color = EvraRoColorsHolder.current.secondaryText,
                style = InterFontDefaults.typography.footnote.regular
            )
        }
    }
}
